// Stand-in for Unity Ads' mediation metadata: kept with nothing to send it to.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData {

    public MediationMetaData(Context context) {
    }

    public void setOrdinal(int ordinal) {
    }

    public void commit() {
    }
}
