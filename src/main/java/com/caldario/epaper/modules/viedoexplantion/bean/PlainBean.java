/*
 * An empty subclass of BaseBean that adds no fields or methods.
 */
package com.caldario.epaper.modules.viedoexplantion.bean;

import com.caldario.mobilelib.bean.BaseBean;

public class PlainBean extends BaseBean {
}
