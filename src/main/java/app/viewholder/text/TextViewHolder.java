/*
 * Holds a row with one text view, looked up once in the constructor, and bindText writes the given
 * string into that view.
 */
package app.viewholder.text;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;

public class TextViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView textView;

    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.content);
    }

    public void bindText(String text) {
        textView.setText(text);
    }

}
