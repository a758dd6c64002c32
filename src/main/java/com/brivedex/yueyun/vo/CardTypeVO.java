package com.brivedex.yueyun.vo;

/**
 * 证件类型
 */
public class CardTypeVO {
}
