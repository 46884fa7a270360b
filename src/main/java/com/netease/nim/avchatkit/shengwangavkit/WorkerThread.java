package com.netease.nim.avchatkit.shengwangavkit;

/**
 * Thread that was meant to drive the call engine for WangsuController; the controller only keeps
 * a field of this type and never starts one.
 */
public class WorkerThread extends Thread {
}
