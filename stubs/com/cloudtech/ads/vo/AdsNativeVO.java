// Stand-in for the YeahMobi SDK's native ad data (an ad service that is not rebuilt here).
package com.cloudtech.ads.vo;

public class AdsNativeVO {
}
