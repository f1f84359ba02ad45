/*
 * Shows a dialog listing customer-service entries from the SDK init data, one icon per entry, and
 * opens an entry's link with an implicit Intent when its icon is tapped. initView reads the
 * InitBean from SDKManager. addServiceItem then inflates one row per entry into the listService
 * container. Each icon's click is routed back through this dialog's own onServiceClick, which
 * hands the link to toService. The dialog registers with the event Bus in show and unregisters in
 * dismiss, so each show should be paired with a dismiss.
 */
package com.dratetia.sdk.ui.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.PixUtils;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.ui.usercenter.OnServiceClickListener;

public class ServiceDialog extends BaseDialog implements OnServiceClickListener {

    private LinearLayout listService;

    private InitBean initBean;

    public ServiceDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        initBean = SDKManager.getInstance().getInitBean();
        listService = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // Entries are added in the order the init data lists them, and an empty service list
        // leaves the container with no rows.
        for (InitBean.DataBean.ServiceBean bean : initBean.data.service) {
            addServiceItem(bean.name, bean.type, bean.link, this);
        }

    }


    private void addServiceItem(String text, int type, String link, final OnServiceClickListener listener) {
        View item = LayoutInflater.from(getContext())
                .inflate(ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})), listService, false);
        ImageView icon = item.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // Only types 1 and 2 set an icon image; any other type keeps whatever image the inflated
        // row layout supplies.
        switch (type){
            case 1:
                icon.setImageResource(ResourcesUtil.getDrawableId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                break;
            case 2:
                icon.setImageResource(ResourcesUtil.getDrawableId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                break;
        }
        icon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onServiceClick(text, type, link);
            }
        });
        // A 12 dp wide spacer is added before every item, including the first, so the row also
        // starts with a gap.
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(PixUtils.dp2px(12), ViewGroup.LayoutParams.WRAP_CONTENT));
        listService.addView(space);
        listService.addView(item);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void show() {
        super.show();
        Bus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public void onServiceClick(String text, int type, String link) {
        toService(link);
    }

    private void toService(String link) {
        // Any exception from parsing the link or starting the activity, such as no app able to
        // handle the Intent, is logged instead of crashing the dialog.
        try {
            Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Uri uri = Uri.parse(link);
            intent.setData(uri);
            getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // The back action reopens the user center before dismissing, which also unregisters
            // this dialog from the Bus.
            if (viewId == action_back_id) {
                DialogManager.getInstance().showUserCenter();
                dismiss();
            }
        }catch (Exception e){
        }
    }
}
