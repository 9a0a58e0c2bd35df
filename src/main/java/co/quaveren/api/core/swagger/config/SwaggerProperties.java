/*
 * Holds settings bound under "eb.api.core.swagger" for SwaggerConfig.
 */
package co.quaveren.api.core.swagger.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("eb.api.core.swagger")
public class SwaggerProperties {
    /**
     * Documentation stays off unless this property is set to true.
     */
    private boolean enabled = false;
    /**
     * Used as a package prefix when selecting controllers to document.
     */
    private String basePackage = "co.quaveren.api";

    public boolean isEnabled() {
        return enabled;
    }

    public String getBasePackage() {
        return basePackage;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setBasePackage(final String basePackage) {
        this.basePackage = basePackage;
    }
}
