/*
 * Shows each credit card row from the repository cursor as a navigation drawer item with name,
 * issuer and due date. Rows are built by getView, which recycles convertView, keeps its three
 * TextViews in a ViewHolder stored as the view's tag, and fills them from getCreditCard(position).
 * newView and bindView carry the same layout and fields for CursorAdapter's create-then-bind path,
 * where bindView reads the holder that newView tagged.
 */
package com.obvenix.creditmanager.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.data.model.CreditCard;

/**
 * Display list of available {@link com.obvenix.creditmanager.data.model.CreditCard} in
 * navigation drawer panel.
 */
public final class CreditCardListAdapter extends CreditCardAdapter {

    /**
     * The base constructor fetches the cards and, when the result is OK, sets the cursor, so the
     * list has data as soon as this returns.
     */
    public CreditCardListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no row to recycle, so one is inflated and its
        // TextViews are cached in a holder tag; otherwise the tag set here is read back, so every
        // recycled view must have come from this branch.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cc_list_nav_drawer_item, null);

            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.cc_list_nav_drawer_name);
            viewHolder.issuerView = (TextView) convertView.findViewById(R.id.cc_list_nav_drawer_issuer);
            viewHolder.dueDateView = (TextView) convertView.findViewById(R.id.cc_list_nav_drawer_date_due);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem moves the cursor to position and the card is read from that row; dueDate must be
        // non-null because toString is called on it.
        CreditCard cc = getCreditCard(position);
        viewHolder.nameView.setText(cc.name);
        viewHolder.issuerView.setText(cc.issuer);
        viewHolder.dueDateView.setText(cc.dueDate.toString());

        return convertView;
    }

    @Override
    public final View newView(Context context, Cursor c, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.cc_list_nav_drawer_item, viewGroup);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameView = (TextView) v.findViewById(R.id.cc_list_nav_drawer_name);
        viewHolder.issuerView = (TextView) v.findViewById(R.id.cc_list_nav_drawer_issuer);
        viewHolder.dueDateView = (TextView) v.findViewById(R.id.cc_list_nav_drawer_date_due);
        v.setTag(viewHolder);

        return v;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // Relies on the tag that newView set, so a view inflated anywhere else would carry no
        // ViewHolder here.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        CreditCard cc = new CreditCard(cursor);
        viewHolder.nameView.setText(cc.name);
        viewHolder.issuerView.setText(cc.issuer);
        viewHolder.dueDateView.setText(cc.dueDate.toString());
    }

    /**
     * TextView holder for CC item in list.
     */
    private final static class ViewHolder {
        TextView nameView;
        TextView issuerView;
        TextView dueDateView;
    }

}
