/*
 * Holds the models in one ArrayList and keeps RecyclerView informed: each edit method changes the
 * list first, then sends the matching notify call at the position given by toNotifyPosition.
 * Binding turns the adapter position back with toItemsPosition and passes the model, with payloads
 * when there are any, to BaseHolder.update. Attach and detach are forwarded to the holder as well.
 * animateTo reaches a new list through the same edit methods, and sameItems decides which models
 * count as one item.
 */
package com.gallarix.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of models bound through BaseHolder.update. Positions in the list
 * (items positions) and adapter positions are told apart by toItemsPosition / toNotifyPosition,
 * which subclasses with extra rows override.
 */
public abstract class RecyclerArrayAdapter<Model> extends RecyclerView.Adapter<BaseHolder> {

	/**
	 * Returned by the default sameItems for equal models: a rebind without a payload.
	 */
	private static final Object SAME = new Object();

	private final Context context;
	private final ArrayList<Model> items;

	/**
	 * An ArrayList is kept as it is (the caller's changes show through); any other list is copied.
	 */
	public RecyclerArrayAdapter(Context context, List<Model> items) {
		this.context = context;
		// A null list starts the adapter empty.
		this.items = items instanceof ArrayList ? (ArrayList<Model>) items : items != null ? new ArrayList<Model>(items) : new ArrayList<Model>();
	}

	public Context getContext() {
		return context;
	}

	public ArrayList<Model> getItems() {
		return items;
	}

	public Model getItem(int position) {
		return items.get(position);
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public int toItemsPosition(int adapterPosition) {
		return adapterPosition;
	}

	public int toNotifyPosition(int itemsPosition) {
		return itemsPosition;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {
		holder.update(getItem(toItemsPosition(position)));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
		if (payloads == null || payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else {
			holder.update(getItem(toItemsPosition(position)), payloads);
		}
	}

	@Override
	public void onViewAttachedToWindow(BaseHolder holder) {
		super.onViewAttachedToWindow(holder);
		holder.onAttach();
	}

	@Override
	public void onViewDetachedFromWindow(BaseHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.onDetach();
	}

	public void addItem(Model model) {
		// Appending at size() is an insert index that always exists; an index past the end makes
		// the list throw IndexOutOfBoundsException before anything is notified.
		addItem(items.size(), model);
	}

	public void addItem(int position, Model model) {
		items.add(position, model);
		notifyItemInserted(toNotifyPosition(position));
	}

	public void addAll(Collection<? extends Model> models) {
		int start = items.size();
		items.addAll(models);
		// start is read before addAll, so the range begins at the first new row; an empty
		// collection notifies a range of zero.
		notifyItemRangeInserted(toNotifyPosition(start), models.size());
	}

	public void addAll(int position, Collection<? extends Model> models) {
		items.addAll(position, models);
		notifyItemRangeInserted(toNotifyPosition(position), models.size());
	}

	public Model removeItem(int position) {
		Model model = items.remove(position);
		notifyItemRemoved(toNotifyPosition(position));
		return model;
	}

	public void moveItem(int fromPosition, int toPosition) {
		// Removing first shifts later items left, so toPosition is an index in the shortened list;
		// e.g. [A,B,C] moving 0 to 2 gives [B,C,A].
		items.add(toPosition, items.remove(fromPosition));
		notifyItemMoved(toNotifyPosition(fromPosition), toNotifyPosition(toPosition));
	}

	public void clear() {
		int count = items.size();
		items.clear();
		// count is read before clear, since the notice needs the number of rows that were there.
		notifyItemRangeRemoved(toNotifyPosition(0), count);
	}

	/**
	 * Null when the two models are different items; otherwise the payload of the rebind that
	 * replaces the old model with the new one. By default equal models are the same item.
	 */
	public Object sameItems(Model oldItem, Model newItem) {
		// This uses equals, so a null old model never matches, and two equal models always do.
		return oldItem != null && oldItem.equals(newItem) ? SAME : null;
	}

	/**
	 * Turns the list into the given one with remove, insert and move animations; items that stay
	 * are replaced by their new model and rebound with the sameItems payload.
	 */
	public void animateTo(List<Model> models) {
		// Worked case: items [A,B,C], models [C,A,D]. The first loop removes B, walking backwards
		// so the indices still to visit don't shift, giving [A,C]. Then to 0 finds C at 1 and
		// moves it, giving [C,A]; to 1 finds A in place; to 2 finds no D and inserts it, giving
		// [C,A,D]. Copying models also keeps the pass correct when the caller passes getItems()
		// itself, which removeItem changes.
		List<Model> target = new ArrayList<>(models);
		for (int i = items.size() - 1; i >= 0; i--) {
			if (indexOfSame(target, items.get(i), 0) < 0) removeItem(i);
		}
		for (int to = 0; to < target.size(); to++) {
			Model model = target.get(to);
			// The search starts at to, since every index before it already holds its target model;
			// a duplicate equal model therefore matches a later copy, not one already placed.
			int from = indexOfSame(items, model, to);
			if (from < 0) {
				addItem(to, model);
				continue;
			}
			if (from != to) moveItem(from, to);
			Object payload = sameItems(items.get(to), model);
			items.set(to, model);
			// Each matched item's stored model is replaced by the new instance; the SAME marker
			// becomes a null payload, which makes onBindViewHolder do a full update without
			// payloads.
			notifyItemChanged(toNotifyPosition(to), payload == SAME ? null : payload);
		}
	}

	private int indexOfSame(List<Model> list, Model model, int start) {
		for (int i = start; i < list.size(); i++) {
			// Any non-null sameItems result counts as a match, whatever payload it carries.
			if (sameItems(list.get(i), model) != null) return i;
		}
		return -1;
	}
}
