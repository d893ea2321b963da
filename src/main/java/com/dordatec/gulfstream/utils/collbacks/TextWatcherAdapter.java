package com.dordatec.gulfstream.utils.collbacks;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that ignores every event; callers override only the events they need.
 */
public class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
