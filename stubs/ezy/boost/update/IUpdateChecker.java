// Stand-in for czy1121's update library IUpdateChecker (not served by any registry): checks for a new version at a URL and hands its answer to the agent.
package ezy.boost.update;

public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
