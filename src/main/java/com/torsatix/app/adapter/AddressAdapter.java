/*
 * Shows a list of addresses in a RecyclerView, one item_address row per AddressModel, and sends
 * every tap on a row to a single ItemClickListener. The caller owns the data list. It is passed in
 * the constructor, swapped by setData or appended to by addData, and each change triggers a full
 * rebind. Each tap carries the bound model, its position and an action string: "default",
 * "delete", "edit", or an empty string for the row itself. The listener decides what each action
 * does.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.AddressListModel;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Only the reference is stored, so addData appends into the caller's own list, which must then
     * be non-null and mutable.
     */
    private List<AddressListModel.AddressModel> dataList;
    private ItemClickListener itemClickListener ;

    public AddressAdapter(Context context, List<AddressListModel.AddressModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is accepted here, because getItemCount then reports zero rows.
     */
    public void setData(List<AddressListModel.AddressModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void addData(List<AddressListModel.AddressModel> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = ((MyViewHolder) holder);
        AddressListModel.AddressModel addressModel = dataList.get(position);
        mholder.name_tv.setText(addressModel.getReceiver());
        mholder.phone_tv.setText(addressModel.getMobile());
        // The parts are joined with no separator, so province, city, area and street run together
        // as one string.
        mholder.address_tv.setText(addressModel.getProvince()+addressModel.getCity()+addressModel.getArea()+addressModel.getAddress());

        // An is_default value of "1" shows the b_checkbox_b icon, and any other value shows
        // b_checkbox_a.
        mholder.check_iv.setImageResource(addressModel.getIs_default().equals("1") ? R.mipmap.b_checkbox_b : R.mipmap.b_checkbox_a);
        mholder.check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. check_iv and default_tv both
                // report the same "default" action.
                itemClickListener.onClick(addressModel,position,"default");
            }
        });

        mholder.default_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(addressModel,position,"default");
            }
        });
        mholder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(addressModel,position,"delete");
            }
        });
        mholder.edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(addressModel,position,"edit");
            }
        });
        mholder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty action string marks a tap on the row itself rather than on one of its
                // buttons.
                itemClickListener.onClick(addressModel,position,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView check_iv;
        TextView name_tv,phone_tv,address_tv,default_tv,delete_tv,edit_tv;
        ConstraintLayout root_cl;
        public MyViewHolder(View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            phone_tv = itemView.findViewById(R.id.phone_tv);
            address_tv = itemView.findViewById(R.id.address_tv);
            default_tv = itemView.findViewById(R.id.default_tv);
            delete_tv = itemView.findViewById(R.id.delete_tv);
            edit_tv = itemView.findViewById(R.id.edit_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }

    }

}
