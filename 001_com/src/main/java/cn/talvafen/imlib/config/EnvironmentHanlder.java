/*
 * Declares two queries an implementation answers: an online flag and a default Domain.
 */
package cn.talvafen.imlib.config;

import cn.talvafen.android.net.winter.dns.Domain;

public interface EnvironmentHanlder {

    boolean isOnline();

    Domain getDefaultAddress();
}
