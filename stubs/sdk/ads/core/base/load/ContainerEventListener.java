// Stand-in for an outside service: the ad SDK's container listener.
package sdk.ads.core.base.load;

public interface ContainerEventListener {
}
