/*
 * List of notification models with deep copy and an id-based comparison of enabled states.
 */
package com.dordatec.gulfstream.models.notifications

class NotifModels : ArrayList<NotifModel>() {
    fun copy(): ArrayList<NotifModel> {
        val list = ArrayList<NotifModel>()
        forEach { list.add(it.copy()) }
        return list
    }

    companion object {
        /**
         * Only size and per-id enabled flags count. A model whose id is absent from models2
         * compares null with a Boolean, so the result is false.
         */
        fun equals(models1: ArrayList<NotifModel>, models2: ArrayList<NotifModel>): Boolean {
            if (models1.size != models2.size) return false

            for (model in models1) {
                val model1 = valueOf(models2, model.id)
                if (model1?.enabled != model.enabled) return false
            }
            return true
        }

        fun valueOf(models: ArrayList<NotifModel>, id: Int) = models.firstOrNull { it.id == id }
    }
}
