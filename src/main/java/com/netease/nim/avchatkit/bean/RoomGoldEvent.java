/*
 * Mutable pair of a star id and a gold amount held as a double. The constructor takes starid first
 * but assigns gold first, which doesn't change the result.
 */
package com.netease.nim.avchatkit.bean;

public class RoomGoldEvent {
    int starid;
    double gold;


    public RoomGoldEvent(int starid, double gold){
        this.gold = gold;
        this.starid = starid;
    }


    public int getStarid() {
        return starid;
    }

    public void setStarid(int starid) {
        this.starid = starid;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }
}
