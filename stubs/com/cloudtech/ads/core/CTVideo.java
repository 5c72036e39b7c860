// Stand-in for the YeahMobi SDK's rewarded video (an ad service that is not rebuilt here).
package com.cloudtech.ads.core;

public class CTVideo {
}
