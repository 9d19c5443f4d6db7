/*
 * Serializable root of the model types, holding no fields itself.
 */
package com.alvovex.familyelement.model;

import java.io.Serializable;

/**
 * 数据基类，生成实体类，逼迫其都要进行串行化操作
 *
 */
public class Base implements Serializable {

    private static final long serialVersionUID = 8815584107870558330L;


}
