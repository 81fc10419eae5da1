/*
 * Exercises the AdminDAO bean fetched from the shared embedded container: creating the admin and
 * ordinary clients, finding them by id, name substring or credentials, deleting, adding accounts
 * and transferring. Each test creates its own client under a distinct login through nouveauClient,
 * because the container and its data persist across tests. Results are checked both on the
 * returned objects and on clients read back afterwards.
 */
package BankModel;

import static org.junit.Assert.*;

import javax.ejb.EJBException;

import org.junit.Before;
import org.junit.Test;

public class AdminDAOTest {

    private AdminDAO admin;

    @Before
    public void setUp() throws Exception {
        admin = Conteneur.bean(AdminDAO.class);
    }

    /**
     * Creates a client with password "secret", then reads it back by login, so each caller needs a
     * login unused elsewhere.
     */
    private Client nouveauClient(String nom, String login) {
        admin.setClient(nom, "anne", 0, login, "secret");
        return admin.getClient(login, "secret");
    }

    @Test
    public void setAdmin() {
        admin.setAdmin();
        Client c = admin.getClient("admin", "admin");
        assertTrue(c.getComptes().isEmpty());
        // The admin client is expected to be found by the surname search "MARTIN".
        assertTrue(admin.getClient("MARTIN").stream().anyMatch(x -> x.getId().equals(c.getId())));
        // Setting this property before a second setAdmin must yield a client reachable with the
        // new password and with a different id; the property is cleared right after so other tests
        // see the default.
        System.setProperty("BankModel.admin.password", "Ch3val-de-Troie");
        admin.setAdmin();
        System.clearProperty("BankModel.admin.password");
        assertNotEquals(c.getId(), admin.getClient("admin", "Ch3val-de-Troie").getId());
    }

    @Test
    public void setClient() {
        int avant = admin.getClient().size();
        Client c = nouveauClient("ZOLA", "zola");
        assertEquals(avant + 1, admin.getClient().size());
        // The balance 0 passed to setClient does not reach the account: a new client gets one
        // "Courant" account of 1000 with a "Création" operation.
        assertEquals(1, c.getComptes().size());
        CompteBancaire compte = c.getComptes().get(0);
        assertEquals("Courant", compte.getType());
        assertEquals(1000d, compte.getSolde(), 0);
        assertEquals(1, compte.getOperations().size());
        assertEquals("Création", compte.getOperations().get(0).getDescription());
    }

    @Test
    public void getClient() {
        Long id = nouveauClient("QUEFFELEC", "queffelec").getId();
        assertEquals(id, admin.getClient(id).getId());
        // Exactly one match requires no other client name in the container to contain "FFEL".
        assertEquals(1, admin.getClient("FFEL").size());
        assertEquals(id, admin.getClient("FFEL").get(0).getId());
        assertTrue(admin.getClient().stream().anyMatch(c -> c.getId().equals(id)));
        // A wrong password must surface from the bean as an EJBException rather than a null.
        try {
            admin.getClient("queffelec", "faux");
            fail("aucun client ne devrait correspondre");
        } catch (EJBException e) {
        }
    }

    @Test
    public void deleteClient() {
        Long id = nouveauClient("YOURCENAR", "yourcenar").getId();
        admin.deleteClient(id);
        assertFalse(admin.getClient().stream().anyMatch(c -> c.getId().equals(id)));
    }

    /**
     * The client passed to addCompte is the copy read earlier, not one managed by the bean; the
     * read-back must show the original account plus the new one.
     */
    @Test
    public void addCompteSurUnClientDetache() {
        Client c = nouveauClient("VERNE", "verne");
        admin.addCompte(c, 250d, "Epargne");
        Client relu = admin.getClient(c.getId());
        assertEquals(2, relu.getComptes().size());
        assertEquals(1, admin.Consulter(c.getId(), "Epargne").size());
        assertEquals(250d, admin.Consulter(c.getId(), "Epargne").get(0).getSolde(), 0);
        assertEquals(2, admin.Consulter(relu).size());
    }

    @Test
    public void transferer() {
        Client c = nouveauClient("HUGO", "hugo");
        admin.addCompte(c, 300d, "Epargne");
        c = admin.getClient(c.getId());
        Long courant = admin.Consulter(c.getId(), "Courant").get(0).getId();
        Long epargne = admin.Consulter(c.getId(), "Epargne").get(0).getId();

        // Argument order is credit id then debit id: the savings account receives 400, going 300
        // to 700, and the current account pays, going 1000 to 600.
        assertEquals("Opération réussis", admin.Transferer(c, epargne, courant, 400d));
        // The in-memory client passed in must reflect the new balance as well as the one read
        // back.
        assertEquals(600d, soldeDe(c, courant), 0);
        Client relu = admin.getClient(c.getId());
        assertEquals(600d, soldeDe(relu, courant), 0);
        assertEquals(700d, soldeDe(relu, epargne), 0);
        // Index 1 because index 0 holds the "Création" operation.
        assertEquals("Débit", admin.Consulter(c.getId(), "Courant").get(0).getOperations().get(1).getDescription());
        assertEquals("Crédit", admin.Consulter(c.getId(), "Epargne").get(0).getOperations().get(1).getDescription());
    }

    @Test
    public void transfererRefuse() {
        Client c = nouveauClient("SAND", "sand");
        admin.addCompte(c, 300d, "Epargne");
        c = admin.getClient(c.getId());
        Long courant = c.getComptes().get(0).getId();
        Long epargne = c.getComptes().get(1).getId();

        // Here the savings account pays, and 300.5 exceeds its 300.
        assertEquals("Opération Impossible, vous n'avez pas assez d'argent", admin.Transferer(c, courant, epargne, 300.5));
        // -5 passes the balance check and is caught by the sign check.
        assertEquals("Opération Impossible, le montant doit etre supérieur à zero", admin.Transferer(c, courant, epargne, -5d));
        assertEquals("Opération Impossible, Numero de compte incorrecte", admin.Transferer(c, courant, -1L, 5d));
        Client relu = admin.getClient(c.getId());
        assertEquals(1000d, soldeDe(relu, courant), 0);
        assertEquals(300d, soldeDe(relu, epargne), 0);
        // Refused transfers must leave balances and the single creation operation untouched.
        assertEquals(1, relu.getComptes().get(0).getOperations().size());
    }

    /**
     * findFirst().get() throws NoSuchElementException when the client has no account with that id.
     */
    static double soldeDe(Client c, Long idCompte) {
        return c.getComptes().stream().filter(cpt -> cpt.getId().equals(idCompte)).findFirst().get().getSolde();
    }

}
