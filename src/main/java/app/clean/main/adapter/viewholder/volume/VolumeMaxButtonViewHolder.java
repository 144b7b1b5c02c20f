/*
 * Row with a single button that, once bound, opens the system uninstall screen for the model's
 * package.
 */
package app.clean.main.adapter.viewholder.volume;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.volume.VolumeMaxButtonUiModel;

/** The button that opens the system uninstall screen for the app using the most data. */
public class VolumeMaxButtonViewHolder extends RecyclerView.ViewHolder {

    private final View mButton;

    public VolumeMaxButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        mButton = itemView.findViewById(R.id.btn_action);
    }

    public void bind(VolumeMaxButtonUiModel model) {
        // ACTION_DELETE with a package URI asks the system to uninstall that package. Each bind
        // replaces the listener, so a recycled row acts on its latest model.
        mButton.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", model.getPkg(), null))));
    }
}
