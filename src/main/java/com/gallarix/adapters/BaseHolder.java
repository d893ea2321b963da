/*
 * A RecyclerView view holder that keeps the last model passed to update and exposes the item
 * view's context. Its attach and detach hooks are empty and can be overridden.
 */
package com.gallarix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseHolder<Model> extends RecyclerView.ViewHolder {

    /**
     * Stays null until update is first called.
     */
    private Model object = null;

    public BaseHolder(int layoutResId, ViewGroup parent) {
        // Passing false for attachToRoot applies the parent's layout params without adding the
        // view, because RecyclerView attaches it itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Model getObject() {
        return object;
    }

    public void update(Model object) {
        this.object = object;
    }

    public void update(Model object, List<Object> payloads) {
        // The payloads are ignored, so this does the same as update(Model).
        this.object = object;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
