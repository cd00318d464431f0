/*
 * After any watched text changes, re-reads every EditText in the adapter's editFields and writes
 * each parsed integer into valueList at the same index, so valueList follows the fields. Text that
 * does not parse as an integer, including empty text, is stored as 0.
 */
package com.app.intervaltraining;

import android.text.Editable;
import android.text.TextWatcher;

class IntervalAdapterTextWatcher implements TextWatcher {
    final IntervalAdapter adapter;
    
    IntervalAdapterTextWatcher(final IntervalAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    public void afterTextChanged(final Editable editable) {
        for (int size = this.adapter.editFields.size(), i = 0; i < size; ++i) {
            final int valueCount = this.adapter.valueList.size();
            try {
                this.adapter.currentValue = Integer.parseInt(this.adapter.editFields.get(i).getText().toString());
            }
            catch (NumberFormatException ex) {
                this.adapter.currentValue = 0;
            }
            // While valueList is shorter than editFields it grows by one on each pass, so the set
            // at index i always has a slot. For example, with 3 fields and an empty list, passes 0
            // to 2 each add and then set, leaving three entries.
            if (valueCount < size) {
                this.adapter.valueList.add(this.adapter.currentValue);
            }
            this.adapter.valueList.set(i, this.adapter.currentValue);
        }
    }
    
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
