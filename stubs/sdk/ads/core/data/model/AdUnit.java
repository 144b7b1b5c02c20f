// Stand-in for an outside service: the ad SDK's ad unit; it carries no data.
package sdk.ads.core.data.model;

public class AdUnit {
}
