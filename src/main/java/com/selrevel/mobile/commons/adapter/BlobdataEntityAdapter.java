/*
 * Shows stored blob entities as swipeable grid tiles, each with a decoded bitmap and its filename.
 * generateView inflates a tile, and fillValues binds it. On first use, fillValues caches the
 * looked-up child views in the view's tag so that a reused view skips the lookups. Every tile is
 * given a single swipe action, REMOVE_ITEM, through the base class's configureSwipeAction. The
 * list can be replaced via the setter, which does not notify anything itself.
 */
package com.selrevel.mobile.commons.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.common.collect.ImmutableList;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.adapter.base.ItkBaseSwipeActionAdapter;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;

import java.util.List;

public class BlobdataEntityAdapter extends ItkBaseSwipeActionAdapter {
	private Context mContext;
	private List<BlobdataEntity> mBlobdataEntityList;

	public void setmBlobdataEntityList(List<BlobdataEntity> mBlobdataEntityList) {
		this.mBlobdataEntityList = mBlobdataEntityList;
	}

	public BlobdataEntityAdapter(Context mContext, List<BlobdataEntity> mBlobdataEntityList) {
		super(mContext);
		this.mContext = mContext;
		this.mBlobdataEntityList = mBlobdataEntityList;
	}

	@Override
	public int getCount() {
		return mBlobdataEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBlobdataEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay attached to an entity when the list
		// changes.
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipeBlobdataEntity;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(R.layout.grid_swipe_item, parent, false);
	}

	@Override
	public void fillValues(int position, View view) {
		ViewHolder viewHolder = null;
		// A missing tag means the view was just inflated and its children have not been looked up
		// yet.
		if (view.getTag() == null) {
			viewHolder = new ViewHolder();
			viewHolder.swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
			viewHolder.gridItemImage = view.findViewById(R.id.grid_item_image);
			viewHolder.gridItemLabel = view.findViewById(R.id.grid_item_label);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		SwipeLayout swipeLayout = viewHolder.swipeLayout;
		ImageView gridItemImage = viewHolder.gridItemImage;
		TextView gridItemLabel = viewHolder.gridItemLabel;

		// Configure swipe action
		configureSwipeAction(swipeLayout, view, ImmutableList.<ClickSwipeAction>builder().add(ClickSwipeAction.REMOVE_ITEM).build(), position);

		// Fill Content
		BlobdataEntity blobdataEntity = (BlobdataEntity)getItem(position);

		// Remove data URI prefix
		String base64data = blobdataEntity.getBase64data();
		// Skips everything up to and including the first comma, so a data-URI header before the
		// payload is dropped. With no comma, indexOf gives -1, and -1 + 1 = 0 decodes the whole
		// string. Base64.decode throws IllegalArgumentException on malformed input.
		byte[] decodeByte = Base64.decode(base64data.substring(base64data.indexOf(',') + 1), Base64.DEFAULT);
		// decodeByteArray returns null when the bytes are not a decodable image, and
		// setImageBitmap(null) then leaves the tile without an image.
		Bitmap bmp = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);

		gridItemImage.setImageBitmap(bmp);
		gridItemLabel.setText(blobdataEntity.getFilename());

	}

	/**
	 * Holds the child views found once per tile view, stored in that view's tag.
	 */
	private static class ViewHolder {
		SwipeLayout swipeLayout;
		ImageView gridItemImage;
		TextView gridItemLabel;
	}
}
