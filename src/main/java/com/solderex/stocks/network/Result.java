/*
 * Holds parsed data and a cancel flag. It counts as successful only when the data is non-null and
 * the call was not canceled, so a parser that returns null also reads as a failure.
 */
package com.solderex.stocks.network;

/**
 * Result class.
 * @param <Data> Type of data.
 */
public class Result<Data> {

    protected Data mData;
    protected boolean mCanceled;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public boolean isSuccessful() {
        return mData != null && !mCanceled;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    protected void setIsCanceled(boolean canceled) {
        mCanceled = canceled;
    }
}
