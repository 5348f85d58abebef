// Stand-in for the ad service (not rebuilt): a splash ad that lives on after dismissal; none here.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
