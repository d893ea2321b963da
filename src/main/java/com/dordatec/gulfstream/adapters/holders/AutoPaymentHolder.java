/*
 * Shows the auto-payment state alongside pay and history buttons, and reports a press on any of
 * the three buttons as a single broadcast.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.AutoPayment;

public class AutoPaymentHolder extends BaseHolder<AutoPayment> implements View.OnClickListener {

    private final Button btnAutoPayment;
    private final Button btnPay;
    private final View btnHistory;

    public AutoPaymentHolder(ViewGroup parent) {
        super(R.layout.item_auto_payment, parent);
        btnAutoPayment = itemView.findViewById(R.id.btn_auto_payment);
        btnPay = itemView.findViewById(R.id.btn_pay);
        btnHistory = itemView.findViewById(R.id.btn_history);

        btnAutoPayment.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
    }

    @Override
    public void update(AutoPayment object) {
        super.update(object);
        // When auto payment is active the button gets a check icon on its left; passing 0
        // otherwise clears the drawable.
        btnAutoPayment.setCompoundDrawablesWithIntrinsicBounds(object.isActivate() ? R.drawable.icon_check : 0, 0, 0, 0);
        btnAutoPayment.setText(object.isActivate() ? R.string.auto_payment_activated : R.string.activate_auto_payment);
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this handler, and the receiver tells them apart by the "action"
        // extra, which holds the clicked view's id, such as R.id.btn_pay. This uses
        // Context.sendBroadcast, not a local broadcast.
        getContext().sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_PAYMENT").putExtra("action", v.getId()));
    }

}
