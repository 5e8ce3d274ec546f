/*
 * Shows service tickets as RecyclerView rows and forwards row clicks to an ItemClickListener
 * registered through setClickListener. Each bind builds the title from the ticket number, the
 * member number and a maintenance text, and chooses the subtitle by detailFlag. It picks the
 * thumbnail background from the ticket state, whether the execute date has passed and the success
 * flag. The locale for formatting is read from the context configuration at bind time.
 */
package com.selrevel.mobitick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.gui.contract.ItemClickListener;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.util.TourUtils;
import com.mikepenz.iconics.view.IconicsTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Display ServiceTicket in RecyclerView rows
 */
public class ServiceTicketListAdapter extends RecyclerView.Adapter<ServiceTicketListAdapter.ViewHolder> {

    /**
     * Held by reference; setmServiceTicketEntityList replaces it without notifying the adapter.
     */
    private List<ServiceTicketEntity> mServiceTicketEntityList;
    private Context mContext;
    private ItemClickListener mClickListener;
    /**
     * Subtitle mode: 0 gives time, address and operation, 1 gives contact and phone, and any other
     * value an empty subtitle.
     */
    int detailFlag;

    int row_index = -1;

    /**
     * Main constructor; the other two pass an empty list or detailFlag 0.
     */
    public ServiceTicketListAdapter(final Context ctx, final List<ServiceTicketEntity> list, int detailFlag) {
        this.mContext = ctx;
        this.mServiceTicketEntityList = list;
        this.detailFlag = detailFlag;
    }

    public void setmServiceTicketEntityList(List<ServiceTicketEntity> mServiceTicketEntityList) {
        this.mServiceTicketEntityList = mServiceTicketEntityList;
    }

    public ServiceTicketListAdapter(final Context ctx) {
        this(ctx, new ArrayList<>(), 0);
    }

    public ServiceTicketListAdapter(final Context ctx, final List<ServiceTicketEntity> list) {
        this(ctx, list, 0);
    }

    /**
     * Returns the raw entity as Object, so callers cast; an out-of-range position throws from
     * List.get.
     */
    public Object getItemAt(int position) {
        return mServiceTicketEntityList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent,
                                         final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itk_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 final int position) {
        // A null list or an out-of-range position skips binding and leaves the holder unchanged.
        if (mServiceTicketEntityList != null
                && position >= 0
                && position < mServiceTicketEntityList.size()) {
            final ServiceTicketEntity item = mServiceTicketEntityList.get(position);
            holder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mServiceTicketEntityList.size();
    }

    private String getTitle(final Locale locale, final ServiceTicketEntity entity) {
        // For ticket "T-1" and member 42 this yields "T-1 - 42 (…)", with the maintenance text
        // from TourUtils inside the brackets; %d needs an integral member number.
        return String.format(locale, "%s - %d (%s)",
                entity.getTicketno(),
                entity.getMemberno(),
                TourUtils.getMaintenanceString(locale, entity.getMaintenance(), mContext));
    }

    private String getSubtitle(final Locale locale, final ServiceTicketEntity entity) {
        String subtitle = "";
        switch (detailFlag) {
            case 1:
                // The phone is appended in parentheses only when present, giving "contact
                // (phone)"; otherwise the contact stands alone.
                if (entity.getPhone() != null) {
                    subtitle = String.format(locale, "%s (%s)", entity.getContact(), entity.getPhone());
                } else {
                    subtitle = entity.getContact();
                }
                break;
            // The format string comes from resources and receives the formatted execute time, the
            // third address line and the operation text, in that order.
            case 0:
                // Ort + Op-Flag
                subtitle = String.format(locale, mContext.getString(R.string.ticket_subtitle_format),
                        TourUtils.getTimeFormatted(entity.getExecutedate()),
                        entity.getAddress3(),
                        TourUtils.getOperationString(entity.getOperationflag(), mContext)
                );
                break;
        }
        return subtitle;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        /**
         * Recomputed on every bind, so it describes the ticket currently bound.
         */
        boolean urgent = false;

        RelativeLayout serviceOrderListView;
        TextView titleTextView;
        TextView subtitleTextView;
        IconicsTextView detailIconView;
        ImageView thumbnailImageView;
        IconicsTextView thumbnailIconView;


        public ViewHolder(final View itemView) {
            super(itemView);
            // One listener per holder, set once; the position is resolved only when a click
            // happens.
            itemView.setOnClickListener(this);

            serviceOrderListView = (RelativeLayout) itemView.findViewById(R.id.itk_item_view);

            titleTextView = (TextView) itemView.findViewById(R.id.itk_item_title);
            subtitleTextView = (TextView) itemView.findViewById(R.id.itk_item_subtitle);
            detailIconView = (IconicsTextView) itemView.findViewById(R.id.itk_item_detail_icon);
            thumbnailImageView = (ImageView) itemView.findViewById(R.id.itk_item_thumbnail_image);
            thumbnailIconView = (IconicsTextView) itemView.findViewById(R.id.itk_item_thumbnail_font);
        }

        @Override
        public void onClick(View view) {
            // Clicks before a listener is set are ignored. getBindingAdapterPosition is
            // RecyclerView.NO_POSITION when the row is no longer bound to an adapter position, and
            // it is passed on unchanged.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getBindingAdapterPosition());
            }
        }

        void bind(final ServiceTicketEntity entity) {
            // Read on each bind, so title and subtitle follow the current locale.
            final Locale locale = mContext.getResources().getConfiguration().locale;
            titleTextView.setText(getTitle(locale, entity));
            subtitleTextView.setText(getSubtitle(locale, entity));

            // A ticket counts as urgent once its execute date is earlier than now: executed at
            // 09:00 and bound at 09:30, it is urgent.
            urgent = entity.getExecutedate().before(new Date());
            // Open, accepted and liftoff tickets each have a normal and an urgent icon; arrived
            // tickets use one icon regardless of urgency.
            if (entity.getState().intValue() == ServiceTicketState.OPEN.value()) {
                if (urgent) {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_new_urgent));
                } else {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_new));
                }
            } else if (entity.getState().intValue() == ServiceTicketState.ACCEPTED.value()) {
                if (urgent) {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_accept_urgent));
                } else {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_accept));
                }
            } else if (entity.getState().intValue() == ServiceTicketState.LIFTOFF.value()) {
                if (urgent) {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_liftoff_urgent));
                } else {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_liftoff));
                }
            } else if (entity.getState().intValue() == ServiceTicketState.ARRIVED.value()) {
                thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_work));
            } else if (entity.getState().intValue() == ServiceTicketState.PROCESSED.value()) {
                // A null success flag, or one of 0 or below, picks the failure icon.
                if (entity.getSuccessflag() != null && entity.getSuccessflag().intValue() > 0) {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_closed_green));
                } else {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_closed_red));
                }
            } else if (entity.getState().intValue() == ServiceTicketState.FINISHED.value()
                    || entity.getState().intValue() == ServiceTicketState.CLOSED.value()) {
                // Finished and closed tickets share the flag icons, again split on a positive
                // success flag.
                if (entity.getSuccessflag() != null && entity.getSuccessflag().intValue() > 0) {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_flag_ok));
                } else {
                    thumbnailIconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ticket_flag_fail));
                }
            }
            // States outside these branches set no background, so the icon view keeps whatever it
            // showed before; the detail icon is hidden for every ticket.
            detailIconView.setVisibility(View.GONE);
        }

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are list positions, not ticket ids.
        return position;
    }
}
