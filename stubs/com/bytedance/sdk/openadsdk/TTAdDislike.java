// Stand-in for the CSJ ad SDK (an ad service that is not rebuilt here): a plain service that makes its ads from
// the AdSlot it is given and answers listeners on the main thread.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
