/*
 * Lists payments, auto payments and payment history under sections handled by BaseSectionAdapter.
 * For each position the base class decides first, and the item's class picks the row type only
 * where the base class returns 0. onCreateViewHolder likewise lets the base class build a holder
 * before falling back to its own switch.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.AutoPaymentHolder;
import com.dordatec.gulfstream.adapters.holders.PaymentHistoryHolder;
import com.dordatec.gulfstream.models.info.Section;
import com.dordatec.gulfstream.models.payments.Payment;
import com.dordatec.gulfstream.models.payments.PaymentTransaction;

import java.util.ArrayList;

public class PaymentsAdapter extends BaseSectionAdapter {

    private static final int TYPE_PAYMENT = 2;
    private static final int TYPE_AUTO_PAYMENT = 3;
    private static final int TYPE_HISTORY_ITEM = 4;

    public PaymentsAdapter(Context context, ArrayList<Object> payments) {
        super(context, payments);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        // 0 means the base class has no type of its own for this position, so the item decides.
        if (viewType != 0) {
            return viewType;
        }

        Object item = getItem(toItemsPosition(position));
        // PaymentTransaction is checked before Payment, so an item that is both gets the history
        // type; any other item gets TYPE_AUTO_PAYMENT.
        if (item instanceof PaymentTransaction) {
            return TYPE_HISTORY_ITEM;
        } else if (item instanceof Payment) {
            return TYPE_PAYMENT;
        }

        return TYPE_AUTO_PAYMENT;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder baseHolder = super.onCreateViewHolder(parent, viewType);
        if (baseHolder != null) {
            return baseHolder;
        }

        // TYPE_PAYMENT has no case here and, like any unknown type, gets a holder around an empty
        // View.
        switch (viewType) {
            case TYPE_AUTO_PAYMENT:
                return new AutoPaymentHolder(parent);

            case TYPE_HISTORY_ITEM:
                return new PaymentHistoryHolder(parent);

            default:
                return new BaseHolder<>(new View(getContext()));
        }
    }

    /**
     * Returns the first Section whose title equals name, or null; TextUtils.equals treats two
     * nulls as equal.
     */
    public Section getSection(String name) {
        for (Object item : getItems()) {
            if (item instanceof Section) {
                Section section = (Section) item;

                if (TextUtils.equals(section.getTitle(), name)) {
                    return section;
                }
            }
        }

        return null;
    }

    public boolean isExpand(String sectionName) {
        Section section = getSection(sectionName);

        // A missing section counts as collapsed.
        if (section != null) {
            return section.isExpand();
        }

        return false;
    }
}
