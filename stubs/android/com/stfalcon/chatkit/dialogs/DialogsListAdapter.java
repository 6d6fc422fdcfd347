// Stand-in for ChatKit (com.github.stfalcon:chatkit): the adapter of a DialogsList. Each row is the
// given item layout; the views it holds among dialogAvatar, dialogName, dialogLastMessage,
// dialogDate and dialogUnreadBubble show the conversation's photo, name, last message, its time
// and the unread count. (Java, as the library is: its listeners take the dialog as a platform type.)
package com.stfalcon.chatkit.dialogs;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import java.util.ArrayList;
import java.util.List;

public class DialogsListAdapter<DIALOG extends IDialog<?>> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    public interface OnDialogClickListener<DIALOG> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG> {
        void onDialogLongClick(DIALOG dialog);
    }

    static class DialogViewHolder extends RecyclerView.ViewHolder {
        DialogViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final int itemLayoutId;
    private final ImageLoader imageLoader;
    private final List<DIALOG> items = new ArrayList<>();
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

    public DialogsListAdapter(int itemLayoutId, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.imageLoader = imageLoader;
    }

    public List<DIALOG> getItems() {
        return new ArrayList<>(items);
    }

    public void setItems(List<DIALOG> dialogs) {
        items.clear();
        items.addAll(dialogs);
        notifyDataSetChanged();
    }

    /** Replaces the dialog of the same id; false if the list holds none. */
    public boolean updateItemById(DIALOG dialog) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(dialog.getId())) {
                items.set(i, dialog);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    public OnDialogClickListener<DIALOG> getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        onDialogClickListener = listener;
    }

    public OnDialogLongClickListener<DIALOG> getOnDialogLongClickListener() {
        return onDialogLongClickListener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> listener) {
        onDialogLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DialogViewHolder holder, int position) {
        DIALOG dialog = items.get(position);
        View view = holder.itemView;
        ImageView avatar = view.findViewById(R.id.dialogAvatar);
        if (avatar != null && imageLoader != null) imageLoader.loadImage(avatar, dialog.getDialogPhoto(), null);
        setText(view, R.id.dialogName, dialog.getDialogName());
        IMessage last = dialog.getLastMessage();
        setText(view, R.id.dialogLastMessage, last == null ? "" : last.getText());
        setText(view, R.id.dialogDate, last == null ? "" : DateFormat.getTimeFormat(view.getContext()).format(last.getCreatedAt()));
        TextView unread = view.findViewById(R.id.dialogUnreadBubble);
        if (unread != null) {
            unread.setText(String.valueOf(dialog.getUnreadCount()));
            unread.setVisibility(dialog.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }
        view.setOnClickListener(v -> {
            if (onDialogClickListener != null) onDialogClickListener.onDialogClick(dialog);
        });
        view.setOnLongClickListener(v -> {
            if (onDialogLongClickListener != null) onDialogLongClickListener.onDialogLongClick(dialog);
            return onDialogLongClickListener != null;
        });
    }

    private static void setText(View row, int id, CharSequence text) {
        TextView view = row.findViewById(id);
        if (view != null) view.setText(text);
    }
}
