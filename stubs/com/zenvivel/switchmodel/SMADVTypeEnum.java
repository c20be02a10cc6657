// Stand-in for the maker's switch model (not served here): the ad platforms an ad slot's order
// lists.
package com.zenvivel.switchmodel;

public enum SMADVTypeEnum {
    CSJ, CSJMORE, GDT, HW, KS
}
