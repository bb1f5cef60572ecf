/*
 * Base class for RecyclerView adapters. It creates a LayoutInflater once from the given context
 * and keeps a caller-supplied LoadingStyleable for subclasses.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import model.LoadingStyleable;

public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public final LayoutInflater inflater;
    public final LoadingStyleable styleable;

    public BaseListAdapter(Context context, LoadingStyleable styleable) {
        this.inflater = LayoutInflater.from(context);
        this.styleable = styleable;
    }
}
