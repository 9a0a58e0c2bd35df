/*
 * Builds the Springfox Swagger 2 documentation bean from the bound SwaggerProperties. When
 * disabled, the Docket selects no request handlers, so the spec lists no endpoints. When enabled,
 * it documents handlers under the configured base package and declares an API-key security scheme
 * read from a request header. A security context links that scheme to every path through the
 * shared scheme-name constant, with one "protected" scope.
 */
package co.quaveren.api.core.swagger.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.Contact;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.service.SecurityScheme;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
@EnableConfigurationProperties(SwaggerProperties.class)
public class SwaggerConfig {

    private static final String AUTHORIZATION_SCOPE_PROTECTED = "protected";
    /**
     * The ApiKey and the SecurityReference must both use this name; if they differ, the reference
     * points at no declared scheme.
     */
    private static final String SECURITY_SCHEME_BEARER = "bearer";

    private SwaggerProperties properties;

    @Autowired
    public SwaggerConfig(SwaggerProperties properties) {
        this.properties = properties;
    }

    @Bean
    public Docket docket() {
        Docket docket = new Docket(DocumentationType.SWAGGER_2);
        docket.apiInfo(getApiInfo());
        // API info is set before this check, so even the empty spec still shows the title and
        // contact.
        if (!properties.isEnabled()) {
            // Returns early, so a disabled spec also carries no security schemes or contexts.
            return docket.select().apis(RequestHandlerSelectors.none()).build();
        }
        // basePackage selection matches handler classes whose package starts with the configured
        // string, so subpackages are included.
        return docket.select()
                .apis(RequestHandlerSelectors.basePackage(properties.getBasePackage()))
                .build()
                // auth
                .securitySchemes(securitySchemes())
                .securityContexts(securityContexts());
    }

    /**
     * The empty list means no vendor extensions.
     */
    private ApiInfo getApiInfo() {
        // These metadata values are fixed here and are not read from SwaggerProperties.
        return new ApiInfo("API Specification",
                "BIT_TUB Projects",
                "1.0.0",
                "https://company.example/tos",
                new Contact("Jane Roe", "https://janeroe.example", "jane@janeroe.example"),
                "Apache 2.0",
                "http://www.apache.org/licenses/LICENSE-2.0",
                new ArrayList<>());
    }

    private List<SecurityScheme> securitySchemes() {
        List<SecurityScheme> securitySchemes = new ArrayList<>();
        // Arguments are the scheme name, the header name to send, and the location "header".
        securitySchemes.add(new ApiKey(SECURITY_SCHEME_BEARER, "Authorization", "header"));
        return securitySchemes;
    }

    private List<SecurityReference> securityReferences() {
        AuthorizationScope[] authorizationScopes = {new AuthorizationScope(AUTHORIZATION_SCOPE_PROTECTED, "Allow to access protected resources")};
        // Double-brace initialisation builds a one-element list through an anonymous ArrayList
        // subclass.
        return new ArrayList<SecurityReference>() {{
            add(new SecurityReference(SECURITY_SCHEME_BEARER, authorizationScopes));
        }};
    }

    private List<SecurityContext> securityContexts() {
        SecurityContext context = SecurityContext.builder()
                .securityReferences(securityReferences())
                .forPaths(PathSelectors.any())
                .build();
        return new ArrayList<SecurityContext>() {{
            add(context);
        }};
    }
}
