/* Stand-in for the NetEase NIM UIKit interface of the same name (the UIKit library is not in the sources and not served): the chat screen's services to its parts; referenced as a type only (Container's last argument). */
package com.netease.nim.uikit.business.session.module;

public interface ModuleProxy {
}
