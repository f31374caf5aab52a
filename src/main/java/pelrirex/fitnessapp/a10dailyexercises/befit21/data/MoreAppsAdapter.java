/*
 * Binds a list of MoreAppItem entries into RecyclerView cards: onCreateViewHolder delegates to
 * createMoreAppsViewHolder, which inflates item_more_app and looks up the icon, name and card
 * views once per holder, and onBindViewHolder delegates to bindItem. Binding sets the app name,
 * lets Glide fetch the banner URL into the icon, and wires the card so a tap fires an ACTION_VIEW
 * intent for the app's link.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import pelrirex.fitnessapp.a10dailyexercises.befit21.MoreAppsFragment.MoreAppItem;
import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference; getItemCount reads its current size on each call.
     */
    ArrayList<MoreAppItem> apps;

    public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {

        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder is created by createMoreAppsViewHolder below.
        bindItem((MoreAppsViewHolder) viewHolder, position);
    }

    public void bindItem(MoreAppsViewHolder holder, final int position) {

        holder.name.setText(apps.get(position).name);
        Glide.with(context)
                .load(apps.get(position).bannerUrl)
                .into(holder.icon);
        holder.card.setId(position);
        // The listener uses the position captured at bind time; rebinding the holder replaces it
        // with a listener for the new position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link is parsed as a URI and handed to whichever app handles ACTION_VIEW for
                // it.
                intent.setData(Uri.parse(apps.get(position).appLink));
                context.startActivity(intent);
            }
        });

    }


    public class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        CardView card;

        public MoreAppsViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_iamge);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
            card = (CardView) itemView.findViewById(R.id.CardView);
        }

    }

    public MoreAppsViewHolder createMoreAppsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_more_app, parent, false);
        return new MoreAppsViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMoreAppsViewHolder(parent, viewType);
    }

}
