/*
 * Keeps its own copy of the accounts, which addDatas replaces as a whole. getView builds each row
 * in code, and the row's delete label removes that account from the list and from SdkUserTable,
 * then reports the position to the optional listener.
 */
package com.dratetia.sdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts under the login name field: a row per account, with a button that forgets it.
 */
public class UserListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SdkUser> users = new ArrayList<>();
    private DeleteUserListener deleteUserListener;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public interface DeleteUserListener {
        void onDelete(int position);
    }

    public void setDeleteUserListener(DeleteUserListener listener) {
        deleteUserListener = listener;
    }

    public void addDatas(List<SdkUser> datas) {
        users.clear();
        // A null list leaves the adapter empty rather than failing.
        if (datas != null) {
            users.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing.
        return position < users.size() ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(context);
        name.setText(users.get(position).loginName);
        name.setPadding(24, 16, 24, 16);
        // Width 0 with weight 1 gives the name all the space left after the delete label, which
        // pushes the label to the right end.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("\u2715");
        delete.setPadding(24, 16, 24, 16);
        // The click keeps the position this row was built for.
        delete.setOnClickListener(v -> delete(position));
        row.addView(delete);
        return row;
    }

    private void delete(int position) {
        // Removes the account from the shown list first, then deletes its database row by login
        // name, refreshes, and tells the listener which position went.
        SdkUser user = users.remove(position);
        SdkUserTable.getInstance(context).delete(user.loginName);
        notifyDataSetChanged();
        if (deleteUserListener != null) {
            deleteUserListener.onDelete(position);
        }
    }
}
