package com.brivedex.yueyun.vo;

/**
 * 推荐/旅游/美食/特产/酒店等娱乐项目（列表页的行 PoiListListItem 按 AmuseVo 显示）
 */
public class AmusementVO extends AmuseVo {
}
