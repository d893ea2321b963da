/*
 * Shows one payment transaction as a row with its name, its amount formatted in rubles and its
 * date, which is shifted by the time zone offset that ObjectManager provides.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.payments.PaymentTransaction;
import com.dordatec.gulfstream.utils.DateUtils;
import com.dordatec.gulfstream.utils.FontUtils;
import com.dordatec.gulfstream.utils.NumberUtils;

public class PaymentHistoryHolder extends BaseHolder<PaymentTransaction> {

    private final TextView tvName;
    private final TextView tvValue;
    private final TextView tvDate;

    public PaymentHistoryHolder(ViewGroup parent) {
        super(R.layout.item_payment_history, parent);
        this.tvName = itemView.findViewById(R.id.tv_name);
        this.tvValue = itemView.findViewById(R.id.tv_value);
        this.tvDate = itemView.findViewById(R.id.tv_date);
    }

    @Override
    public void update(PaymentTransaction paymentTransaction) {
        super.update(paymentTransaction);

        tvName.setText(paymentTransaction.getName());
        tvValue.setText(NumberUtils.formatRubles(getContext(), paymentTransaction.getAmount().floatValue(), true));
        // Runs after setText, since it restyles the ruble symbol inside the text the view already
        // holds, using the view's current text size.
        FontUtils.setFontToRubleSymbol(getContext(), tvValue, tvValue.getTextSize(), R.font.roboto_regular, R.color.gray7);
        // The UTC timestamp is formatted with the offset in seconds of the time zone from
        // ObjectManager's default instance.
        tvDate.setText(DateUtils.utcToSmartFormat(getContext(), paymentTransaction.getDate().longValue(), ObjectManager.getInstance().getTimeZone().getOffsetSeconds()));

    }
}
