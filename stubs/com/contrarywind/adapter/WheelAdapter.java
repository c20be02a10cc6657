// Stand-in for the contrarywind wheel adapter interface (not served here): what WheelView reads
// its items through.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
