package com.caldario.epaper.modules.cordva.bean;

import java.io.Serializable;

/**
 * 加入错题本的返回数据（调用方不读取其内容）
 */
public class AddErrbookResponce implements Serializable {
}
