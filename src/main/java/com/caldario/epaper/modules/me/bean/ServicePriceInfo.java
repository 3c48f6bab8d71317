package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * One price entry of get_Service_Pirce; only cached, nothing reads its fields.
 */
public class ServicePriceInfo implements Serializable {
}
