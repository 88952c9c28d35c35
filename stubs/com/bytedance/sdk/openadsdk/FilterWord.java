// Stand-in for the CSJ ad SDK (an ad service that is not rebuilt here): a plain service that makes its ads from
// the AdSlot it is given and answers listeners on the main thread.
package com.bytedance.sdk.openadsdk;

/** A reason a user may give for disliking an ad. */
public class FilterWord {
    String name;

    public String getName() {
        return name;
    }
}
