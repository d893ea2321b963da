/*
 * Extends the list adapter with one extra row in front. When a header object is set, every adapter
 * position shifts by one, and the count, view type, position mapping and binding all test the same
 * header != null condition. Base-class edits go through toNotifyPosition, so their notifications
 * land on the shifted rows. The header should be set or cleared only through setHeader, so the
 * inserted, removed or changed notice matches the new count.
 */
package com.gallarix.adapters;

import android.content.Context;

import java.util.List;

/**
 * Array adapter with an optional header row at adapter position 0 (view type HEADER_TYPE), bound
 * with the header object.
 */
public abstract class HeaderArrayAdapter<Model, Header> extends RecyclerArrayAdapter<Model> {

	public static final int HEADER_TYPE = -1;

	private Header header = null;

	public HeaderArrayAdapter(Context context, List<Model> items) {
		super(context, items);
	}

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		// The old and new states pick the notice: header to header changes row 0, header to null
		// removes it, null to header inserts it, and null to null notifies nothing.
		boolean had = this.header != null;
		this.header = header;
		if (had && header != null) {
			notifyItemChanged(0);
		} else if (had) {
			notifyItemRemoved(0);
		} else if (header != null) {
			notifyItemInserted(0);
		}
	}

	private boolean isHeader(int position) {
		return header != null && position == 0;
	}

	@Override
	public int getItemCount() {
		return super.getItemCount() + (header != null ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		return isHeader(position) ? HEADER_TYPE : super.getItemViewType(position);
	}

	@Override
	public int toItemsPosition(int adapterPosition) {
		// Example with a header: adapter position 3 is items position 2, and toNotifyPosition(2)
		// gives 3 back.
		return adapterPosition - (header != null ? 1 : 0);
	}

	@Override
	public int toNotifyPosition(int itemsPosition) {
		return itemsPosition + (header != null ? 1 : 0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {
		if (isHeader(position)) {
			holder.update(header);
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
		// An empty payload list falls to the base method, which calls the two-argument
		// onBindViewHolder and so comes back to this class's header check.
		if (isHeader(position) && payloads != null && !payloads.isEmpty()) {
			holder.update(header, payloads);
		} else {
			super.onBindViewHolder(holder, position, payloads);
		}
	}
}
