// Stand-in for the host platform: the business operation log.
package kd.bos.log.api;

public interface ILogService {

    void addLog(AppLogInfo log);
}
