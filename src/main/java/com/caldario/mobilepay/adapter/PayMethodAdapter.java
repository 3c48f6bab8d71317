/*
 * Shows a list of PayMethod items as PayMethodItem rows and tracks one selected row through the
 * selected box view, its position and its view id. setChecked changes that selection, getView
 * reapplies it as rows are recycled, and getPayMethod hands out the chosen item.
 */
package com.caldario.mobilepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.mobilepay.bean.PayMethod;

import java.util.List;

/**
 *支付方式listviewadapter
 */
public class PayMethodAdapter extends BaseAdapter
{

	private Context mContext;
	private List<PayMethod> payMethods;
	private ImageView payMethodBox;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedPosition = -1;
	/**
	 * While this is View.NO_ID, getView finds no box and skips the selection step, until
	 * setChecked records a real id.
	 */
	private int payMethodBoxId = View.NO_ID;
	/**
	 * Never null: it starts as an empty PayMethod and goes back to one when the selection is
	 * cleared.
	 */
	private PayMethod payMethod=new PayMethod();

	public PayMethodAdapter(Context context, List<PayMethod> payMethods)
	{
		this.mContext = context;
		this.payMethods = payMethods;
		
	
	}

	@Override
	public int getCount()
	{
		// A null list is shown as an empty one.
		return (payMethods == null) ? 0 : payMethods.size();
	}

	@Override
	public Object getItem(int position)
	{
		return (payMethods == null) ? null : payMethods.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * 更新CheckBox
	 */
	public void setChecked(ImageView box, int position){
		// Tapping the box that is already selected clears the selection, e.g. tapping row 2 twice
		// leaves selectedPosition at -1.
		if(payMethodBox != null && payMethodBox == box){
			payMethodBox.setSelected(false);
			payMethodBox = null;
			selectedPosition = -1;
			payMethod=new PayMethod();
		}else{
			// The old box is deselected first, so at most one box shows as selected.
			if(payMethodBox != null){
				payMethodBox.setSelected(false);
			}
			box.setSelected(true);
			payMethodBox = box;
			selectedPosition = position;
			// The id lets getView find the same child in any recycled row view.
			payMethodBoxId = box.getId();
			payMethod=(PayMethod) getItem(position);
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder;
		// A new row caches its child views in a holder stored as the tag; a recycled row reads
		// that holder back.
		if (convertView == null)
		{
			convertView = new PayMethodItem(mContext);
			holder = new ViewHolder();
			// view ids of the item's children
			holder.payMethodName = (TextView) convertView.findViewById(15790321);
			holder.payMethodHint = (TextView) convertView
					.findViewById(15790322);
			holder.payMethodIcon = (ImageView) convertView
					.findViewById(15790323);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		PayMethod payMethod = (PayMethod) getItem(position);
		holder.payMethodName.setText(payMethod.getName());
		holder.payMethodHint.setText(payMethod.getHint());
		holder.payMethodIcon.setImageDrawable(payMethod.getIcon());
		// A recycled view may now show a different position, so its box state is recomputed; if
		// the selected row's view is reused for another row, it is unselected and dropped as
		// payMethodBox.
		View box = convertView.findViewById(payMethodBoxId);
		if (box != null)
		{
			box.setSelected(position == selectedPosition);
			if (position == selectedPosition)
			{
				payMethodBox = (ImageView) box;
			} else if (box == payMethodBox)
			{
				payMethodBox = null;
			}
		}
		return convertView;
	}

	class ViewHolder
	{
		private TextView payMethodName;
		private TextView payMethodHint;
		private ImageView payMethodIcon;
	}
	
	/**
	 * Returns the last selected item, or an empty PayMethod when nothing is selected.
	 */
	public PayMethod getPayMethod()
	{
		return payMethod;
	}


}
