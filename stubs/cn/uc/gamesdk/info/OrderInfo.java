package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK: the order that a payment answers with. */
public class OrderInfo{
}
