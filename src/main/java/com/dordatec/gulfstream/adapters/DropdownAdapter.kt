/*
 * A dropdown adapter whose filter does nothing: filtering yields empty results and publishing
 * ignores them, so typed text never narrows the shown strings.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class DropdownAdapter(context: Context, layoutId: Int, array: Array<String>) : ArrayAdapter<String>(context, layoutId, array) {

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
    }
}
