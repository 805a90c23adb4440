// Stand-in for Xiaomi MiPush's LoggerInterface (not served by any registry): where the push SDK writes its log.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
