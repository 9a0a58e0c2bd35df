/*
 * Starts the example application under three property sets and fetches its Swagger 2 document
 * through MockMvc, checking which paths appear. Each nested class declares its own SpringBootTest
 * properties, so each runs against a separate application context.
 */
package co.quaveren.api.core.swagger.config;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import co.quaveren.api.example.ExampleApplication;

/**
 * Reads /v2/api-docs from the example application, as its users would, under each setting.
 */
class SwaggerConfigTest {

    /**
     * With only the enabled flag set, /hello is expected and Spring Boot's /error is not, so the
     * default filter keeps the example controller and drops framework ones.
     */
    @Nested
    @SpringBootTest(classes = ExampleApplication.class, properties = "eb.api.core.swagger.enabled=true")
    @AutoConfigureMockMvc
    class Enabled {

        @Autowired
        MockMvc mvc;

        @Test
        void listsControllersUnderBasePackageWithApiInfo() throws Exception {
            mvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.info.title").value("API Specification"))
                    .andExpect(jsonPath("$.paths['/hello'].get").exists())
                    .andExpect(jsonPath("$.paths['/error']").doesNotExist());
        }

        /**
         * The bearer scheme is an API key read from the Authorization header, and GET /hello must
         * reference it with the single scope protected.
         */
        @Test
        void operationsCarryBearerReferenceWithProtectedScope() throws Exception {
            mvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.securityDefinitions.bearer.type").value("apiKey"))
                    .andExpect(jsonPath("$.securityDefinitions.bearer.name").value("Authorization"))
                    .andExpect(jsonPath("$.securityDefinitions.bearer.in").value("header"))
                    .andExpect(jsonPath("$.paths['/hello'].get.security[0].bearer[0]").value("protected"));
        }
    }

    /**
     * No swagger property is set, so this checks the default: the document still carries its info
     * block but has no paths key at all.
     */
    @Nested
    @SpringBootTest(classes = ExampleApplication.class)
    @AutoConfigureMockMvc
    class DisabledByDefault {

        @Autowired
        MockMvc mvc;

        @Test
        void docketStaysButListsNoEndpoints() throws Exception {
            mvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.info.title").value("API Specification"))
                    .andExpect(jsonPath("$.paths").doesNotExist());
        }
    }

    /**
     * Pointing base-package at org.springframework.boot inverts the result: Spring Boot's /error
     * appears while the example's /hello drops out.
     */
    @Nested
    @SpringBootTest(classes = ExampleApplication.class, properties = {"eb.api.core.swagger.enabled=true",
            "eb.api.core.swagger.base-package=org.springframework.boot"})
    @AutoConfigureMockMvc
    class OtherBasePackage {

        @Autowired
        MockMvc mvc;

        @Test
        void leavesOutControllersOutsideIt() throws Exception {
            mvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.paths['/error']").exists())
                    .andExpect(jsonPath("$.paths['/hello']").doesNotExist());
        }
    }
}
