/*
 * Registry that maps agreement ids to ObjectManager instances, creating missing entries on lookup
 * and releasing entries when they are removed.
 */
package com.dordatec.gulfstream.models

class ObjectsManager : HashMap<Int, ObjectManager>() {
    override fun get(agreementId: Int): ObjectManager {
        var objectManager = super.get(agreementId)
        // An absent id gets a new manager that is stored at once, so get never returns null.
        if (objectManager == null) {
            objectManager = ObjectManager()
            put(agreementId, objectManager)
        }
        return objectManager
    }

    override fun remove(key: Int): ObjectManager? {
        super.remove(key)?.let {
            it.release()
            return it
        }
        return null
    }

}
