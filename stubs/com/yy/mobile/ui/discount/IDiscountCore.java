// Stand-in for the host's discount core interface (a key of the plug-in's Darts registry).
package com.yy.mobile.ui.discount;

public interface IDiscountCore {
}
