/*
 * Lists the user's addresses, each row offering set-as-default, edit and delete. The list is
 * fetched from StorePresenter on every onResume, so returning from EditAddressActivity refreshes
 * it. Setting a default makes onDefault refetch the whole list. A delete first asks for
 * confirmation through CommonDialog, then onDetele removes the matching row locally. Tapping a row
 * hands its AddressInfo back to the caller with RESULT_OK and closes.
 */
package com.share.sharead.main.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.main.store.bean.AddressInfo;
import com.share.sharead.main.store.iviewer.IAddressManagerViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

import java.util.List;

/**
 * 收货地址管理：点选一条地址即返回 "address_info"
 */
public class AddressManagerActivity extends BaseActivity implements IAddressManagerViewer {

    /**
     * Null until the first onGetAddressList, which getItemCount reads as zero rows.
     */
    private List<AddressInfo> addressInfos;
    private AddressAdapter addressAdapter;

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("新增");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null AddressInfo opens the editor for a new address.
                startActivity(EditAddressActivity.getGotoIntent(AddressManagerActivity.this, null));
            }
        });
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(addressAdapter = new AddressAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新增或编辑地址返回后重新获取
        StorePresenter.getInstance().getAddressList(this);
    }

    @Override
    public void onGetAddressList(List<AddressInfo> addressInfoList) {
        addressInfos = addressInfoList;
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDefault(String addressId) {
        // The list is refetched instead of edited locally, because the old default row's flag
        // changes too.
        StorePresenter.getInstance().getAddressList(this);
    }

    @Override
    public void onDetele(String addressId) {
        // Matches by id, removes the first match and stops. If nothing matches, the list is left
        // as it is.
        for (int i = 0; i < addressInfos.size(); i++) {
            if (addressInfos.get(i).getId().equals(addressId)) {
                addressInfos.remove(i);
                // Only that row animates out, and the rows below move up one position.
                addressAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    private class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Child views
            // are looked up by id on each bind.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_address, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AddressInfo info = addressInfos.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_name)).setText(info.getUsername());
            ((TextView) view.findViewById(R.id.tv_phone)).setText(info.getPhone());
            ((TextView) view.findViewById(R.id.tv_address)).setText(info.getProvince() + info.getCity()
                    + info.getCounty() + info.getAddress_name());
            TextView tvDefault = view.findViewById(R.id.tv_default);
            // Only status "1" marks the default. Any other value, including null, offers 设为默认.
            boolean isDefault = "1".equals(info.getStatus());
            tvDefault.setSelected(isDefault);
            tvDefault.setText(isDefault ? "默认地址" : "设为默认");
            // Listeners are set again on each bind so they capture this row's info. Tapping an
            // address that is already the default still sends the request.
            tvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorePresenter.getInstance().setDefaultAddress(info.getId(), AddressManagerActivity.this);
                }
            });
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(EditAddressActivity.getGotoIntent(AddressManagerActivity.this, info));
                }
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made per tap. The delete request goes out only on confirm,
                    // and the dialog is dismissed right after the request is sent.
                    final CommonDialog dialog = new CommonDialog(AddressManagerActivity.this);
                    dialog.showDeleteAddress();
                    dialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StorePresenter.getInstance().deleteAddress(info.getId(), AddressManagerActivity.this);
                            dialog.dismiss();
                        }
                    });
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The whole AddressInfo goes into the result intent as an extra under
                    // "address_info".
                    data.putExtra("address_info", info);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressInfos != null ? addressInfos.size() : 0;
        }
    }
}
