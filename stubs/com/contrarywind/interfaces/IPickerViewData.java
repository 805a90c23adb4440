// Stand-in for com.contrarywind:wheelview's IPickerViewData (not served by any registry): the text that a picker shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
